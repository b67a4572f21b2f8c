package eldelor.jce.provider.x509;

public class X509NameTokenizer {
	private String source;

	private int position;

	public X509NameTokenizer(String source) {
		this.source = source;
		this.position = 0;
	}

	public boolean hasMoreTokens() {
		return (this.position != -1);
	}

	public String nextToken() {
		if (this.position == -1)
			return null;
		int i = this.source.indexOf(',', this.position);
		if (i == -1) {
			String token = this.source.substring(this.position);
			this.position = -1;
			return token.trim();
		}
		String token = this.source.substring(this.position, i);
		this.position = i + 1;
		return token.trim();
	}
}
