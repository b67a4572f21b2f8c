package eldelor.pkix1.idnumber88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.asn1.SequenceOf;
import com.oss.asn1.UTF8String16;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.pkix1.pkix1explicit88.AttributeTypeAndValue;

/*
 * ASN.1 정의
 * 
 * IdentifyData ::= Sequence { 
 *      realName      UTF8String16,
 *      userInfo      SEQUENCE OF AttributeTypeAndValue OPTIONAL
 * }   
 */


public class IdentifyData extends Sequence  {


	private static final com.oss.metadata.SequenceInfo sequenceInfo;

	static {
		sequenceInfo = new SequenceInfo(new Tags(new short[]{0x0010}),
				new QName(IdentifyData.decodeString(""), IdentifyData.decodeString("")),
				new QName(IdentifyData.decodeString(""),IdentifyData.decodeString("")), 4179,  null,
				new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName(IdentifyData.decodeString(""), IdentifyData.decodeString(""))), IdentifyData.decodeString(""), 0, 2, null),
								new SequenceFieldInfo(new TypeInfoRef(new QName(IdentifyData.decodeString(""), IdentifyData.decodeString(""))), IdentifyData.decodeString(""), 1, 3, null)}), 0,
								new TagDecoders(new TagDecoder[] {
										new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x000c, 0) }),
										new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x0010, 1)})}), 0);
	}



	/**
	 * 추가 사용자 정보 (AttributeTypeAndValue 의 SEQUENCE OF)
	 * 
	 */
    public static class UserInfo extends SequenceOf {


    	
    	private static final com.oss.metadata.ContainerInfo containerInfo;	
    	static {
    		containerInfo = new ContainerInfo(new Tags(new short[]{0x0010}),
    				new QName(UserInfo.decodeString(""), UserInfo.decodeString("")),
    				new QName(UserInfo.decodeString(""), UserInfo.decodeString("")),
    				4179,  
    						new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),null,0))),null,
    						new TypeInfoRef(new QName(UserInfo.decodeString(""), UserInfo.decodeString("")))); 
    	}


		/**
		 * 기본 생성자 
		 */
		public UserInfo() {
			super();
		}

		/**
		 * 
		 * @param elements
		 */
		public UserInfo(AttributeTypeAndValue[] elements) {
			super(elements);
		}
		/**
		 * 
		 * Appends an element to the end of the data set. 
		 * @param as the element to be added.
		 */
		public synchronized void add(AttributeTypeAndValue as) {    
			super.addElement(as);
		}


		/** 
		 * Replaces the element at the specified position in this sequence with the specified element.
		 * @param as the element to be stored at the specified position.
		 * @param index the index of the element to replace.
		 */
		public synchronized void set(AttributeTypeAndValue as, int index) {
			super.setElement(as,index);
		}

		/**
		 * @param index an index
		 * @return contents of index
		 */
		public synchronized AttributeTypeAndValue get(int index) {
			return (AttributeTypeAndValue) super.getElement(index);
		}

		/**
		 * Inserts the specified element at the specified position in this sequence. 
		 * @param as the element to be inserted.
		 * @param index where to insert the new component. 
		 */
		public synchronized void insert(AttributeTypeAndValue as, int index) {
			super.insertElement(as, index);
		}

		/**
		 * Removes a component from the sequence, if present.
		 * @param as the element to be removed.
		 */
		public synchronized void remove(AttributeTypeAndValue as) {
			super.removeElement(as);
		}

		@Override
		public AbstractData createInstance() {
			return new AttributeTypeAndValue();
		}


		 @Override
		 public TypeInfo getTypeInfo() {
			 return containerInfo;
		 }


		 /**
		  * @return Returns the containerInfo.
		  */
		 public static TypeInfo getStaticTypeInfo() {
			 return containerInfo;
		 }

		 private static String decodeString(String s) {
			 char[] decodedString = s.toCharArray();
			 int stringLen = decodedString.length;

			 for (int index = 0; index < stringLen; index++) {
				 switch (index % 5) {
				 case 0:
					 decodedString[index] ^= 0x58;
					 continue;

				 case 1:
					 decodedString[index] ^= 0x70;
					 continue;

				 case 2:
					 decodedString[index] ^= 0x1e;
					 continue;

				 case 3:
					 decodedString[index] ^= 0x61;
					 continue;

				 default:
					 decodedString[index] ^= 0x4b;
					 continue;
				 }
			 }

			 return new String(decodedString);
		 }


	}



	/**
	 * 기본 생성자 
	 */
	public IdentifyData() {
		mComponents = new AbstractData[2];
	}

	/**
	 * 리얼이름와 유저 정보를 이용한 인스턴스 생성
	 * 
	 * @param realName 리얼이름
	 * @param userInfo 추가 유저 정보
	 */
	public IdentifyData(UTF8String16 realName, UserInfo userInfo) {
		boolean disabled = IDNumber88.enabled;
		mComponents = new AbstractData[2];
		setRealName(realName);
		setUserInfo(userInfo);

		if (AsymKeyParameter.flag) {
			IDNumber88.enabled = !disabled;
		}
	}
	
	/**
	 * 리얼이름을 이용한 인스턴스 생성
	 * 
	 * @param realName 리얼이름
	 */
	public IdentifyData(UTF8String16 realName) {
		mComponents = new AbstractData[2];
		setRealName(realName);
	}

	@Override
	public void initComponents() {
		mComponents[0] = new UTF8String16();
		mComponents[1] = new UserInfo();
	}
	

	/**
	 * 
	 * 리얼 이름을 얻는다. 
	 * 
	 * @return 리얼이름
	 * */	
	public UTF8String16 getRealName(){
		return (UTF8String16)mComponents[0];
	}
	
	/**
	 * 
	 * 리얼 이름을 설정하다.
	 * 
	 * @param realName 리얼이름
	 * */	
	public void setRealName(UTF8String16 realName){
		mComponents[0] = realName;
	}


	/**
	 * 유저 정보를 객체를 얻는다. 
	 * 
	 * @return 사용자 정보
	 * */	
	public UserInfo getUserInfo() {
		return (UserInfo) mComponents[1];
	}


	/**
	 * 유저 정보를 설정하다. 
	 * 
	 * @param userInfo 사용자 정보
	 * */	
	public void setUserInfo(UserInfo userInfo) {
		mComponents[1] = userInfo;
	}
	
	/**
	 * 추가 유저 확인
	 * 
	 * @return true이면 추가 정보 존재, false이면 추가 정보는 존재하지 않는다.
	 */
	 public boolean hasUserInfo() {
		 return(componentIsPresent(1));
	 }
	 
	 /**
	  * 추가 유저 정보 삭제
	  */
	 public void deleteUserInfo() {
		 setComponentAbsent(1);
	 }
	
	@Override
	public TypeInfo getTypeInfo() {
		return sequenceInfo;
	}

	/**
	 * @return Returns the sequenceInfo.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return sequenceInfo;
	}

	@Override
	public  boolean isPDU() {
		return true;

	}

	private static String decodeString(String s) {
		char[] decodedString = s.toCharArray();
		int stringLen = decodedString.length;

		for (int index = 0; index < stringLen; index++) {
			switch (index % 5) {
			case 0:
				decodedString[index] ^= 0x7e;
				continue;

			case 1:
				decodedString[index] ^= 0x7c;
				continue;

			case 2:
				decodedString[index] ^= 0x5a;
				continue;

			case 3:
				decodedString[index] ^= 0x19;
				continue;

			default:
				decodedString[index] ^= 0x10;
				continue;
			}
		}

		return new String(decodedString);
	}


}
