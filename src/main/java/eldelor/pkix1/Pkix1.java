package eldelor.pkix1;

import com.oss.metadata.ProjectInfo;

/**
 * This is the class that corresponds to the ASN.1 project.
 */
public class Pkix1 extends com.oss.asn1.ASN1Project {

	private static final ProjectInfo projectInfo = new ProjectInfo(null, new byte[] {});

	/**
	 * This method returns the metadata for this project.
	 */
	public ProjectInfo getProjectInfo() {
		return projectInfo;
	}

	/**
	 * Cached ASN.1 project object.
	 */
	private static final com.oss.asn1.ASN1Project project = new eldelor.pkix1.Pkix1();

	/**
	 * Returns an instance of the default encoding rule coder for the ASN.1 project.
	 */
	public static com.oss.asn1.Coder getDefaultCoder() {
		return createDERCoder(project);
	}

	/**
	 * Returns an instance of the Basic Encoding Rule coder for the ASN.1 project.
	 */
	public static com.oss.asn1.BERCoder getBERCoder() {
		return createBERCoder(project);
	}

	/**
	 * Returns an instance of the Distinguished Encoding Rule coder for the ASN.1 project.
	 */
	public static com.oss.asn1.DERCoder getDERCoder() {
		return com.oss.asn1.ASN1Project.createDERCoder(project);
	}

	static boolean initialized;
}
