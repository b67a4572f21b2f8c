package eldelor.jce.util;

import eldelor.jce.crypto.params.AsymKeyParameter;

/**
 * Class : Base64 설명 : Base64 인코딩 메소드 디코딩 메소드 제공
 */
public class Base64 {
	private static byte encodeTable[], decodeTable[];
	static {
		// encodeTable 초기화
		encodeTable = new byte[] { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
				76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97,
				98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110,
				111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48,
				49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };

		// decodeTable 초기화
		decodeTable = new byte[128];
		for (int i = 65; i <= 90; i++) {
			decodeTable[i] = (byte) (i - 65);
		}
		for (int i = 97; i <= 122; i++) {
			decodeTable[i] = (byte) (i - 97 + 26);
		}
		for (int i = 48; i <= 57; i++) {
			decodeTable[i] = (byte) (i - 48 + 52);
		}
		decodeTable[43] = 62;
		decodeTable[47] = 63;
	}

	public Base64() {
	}

	/**
	 * Method : decode 설 명 : Base64 문자열을 받아서 Base64 디코딩을 수행하여
	 * byte[]로 반환한다.
	 * 
	 * @param source
	 * @return byte[]
	 */
	public static byte[] decode(String source) {
		// output byte[] 생성
		byte[] output;
		if (source.length() == 0)
			return new byte[0];
		// Base64 데이터의 끝에 패딩( = )문자가 있는 지 확인하여 있으면 2개 또는 1개의 패딩 문자를
		// 제거하기 위해
		// output byte[] 크기를 줄인다.
		if (source.charAt(source.length() - 2) == '=') {
			output = new byte[(source.length() / 4 - 1) * 3 + 1];
		} else if (source.charAt(source.length() - 1) == '=') {
			output = new byte[(source.length() / 4 - 1) * 3 + 2];
		} else {
			output = new byte[(source.length() / 4) * 3];
		}

		// Base64 데이터를 디코딩하여 output byte[]에 저장
		// 입력 문자 4개를 사용하여 출력 문자 3개를 구성해낸다.
		for (int input_pos = 0, output_pos = 0; input_pos < source.length() - 4; input_pos += 4, output_pos += 3) {
			// 데이터의 문자 4개를 디코딩하여 byte 3개를 만드는 작업.
			byte byte1 = decodeTable[source.charAt(input_pos)];
			byte byte2 = decodeTable[source.charAt(input_pos + 1)];
			byte byte3 = decodeTable[source.charAt(input_pos + 2)];
			byte byte4 = decodeTable[source.charAt(input_pos + 3)];

			output[output_pos] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
			output[output_pos + 1] = (byte) (((byte3 & 0x3C) >> 2) | (byte2 << 4));
			output[output_pos + 2] = (byte) ((byte4) | (byte3 << 6));
		}

		// Base64 데이터의 끝에 패딩( = )문자가 있는 지 확인하여 있으면
		// 조건에 따라 데이터를 변환(디코딩)한다.
		if (source.charAt(source.length() - 2) == '=') {
			// 데이터의 문자 2개를 디코딩하여 byte 1개를 만든다.
			byte byte1 = decodeTable[source.charAt(source.length() - 4)];
			byte byte2 = decodeTable[source.charAt(source.length() - 3)];
			output[output.length - 1] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
			return output;
		}
		if (source.charAt(source.length() - 1) == '=') {
			// 데이터의 문자 3개를 디코딩하여 byte 2개를 만드는 작업.
			byte byte1 = decodeTable[source.charAt(source.length() - 4)];
			byte byte2 = decodeTable[source.charAt(source.length() - 3)];
			byte byte3 = decodeTable[source.charAt(source.length() - 2)];
			output[output.length - 2] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
			output[output.length - 1] = (byte) (((byte3 & 0x3C) >> 2) | (byte2 << 4));
			return output;
		}
		// 마지막 문자 4개를 디코딩하여 byte 3개를 만드는 작업.
		byte byte1 = decodeTable[source.charAt(source.length() - 4)];
		byte byte2 = decodeTable[source.charAt(source.length() - 3)];
		byte byte3 = decodeTable[source.charAt(source.length() - 2)];
		byte byte4 = decodeTable[source.charAt(source.length() - 1)];
		output[output.length - 3] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
		output[output.length - 2] = (byte) (((byte3 & 0x3C) >> 2) | (byte2 << 4));
		output[output.length - 1] = (byte) ((byte4) | (byte3 << 6));
		return output;
	}

	/**
	 * Method : decode 설 명 : byte 단위로 구성된 byte[]을 받아서 Base64 디코딩을 수행하여
	 * byte[]로 반환한다.
	 * 
	 * @param source
	 * @return byte[]
	 */
	public static byte[] decode(byte[] source) {
		boolean step = JCEUtil.flag;
		// output byte[] 생성
		byte[] output;
		// Base64 데이터의 끝에 패딩( = )문자가 있는 지 확인하여 있으면 2개 또는 1개의 패딩 문자를
		// 제거하기 위해
		// output byte[] 크기를 줄인다.
		if (source[source.length - 2] == '=') {
			output = new byte[(source.length / 4 - 1) * 3 + 1];
		} else if (source[source.length - 1] == '=') {
			output = new byte[(source.length / 4 - 1) * 3 + 2];
		} else {
			output = new byte[(source.length / 4) * 3];
		}

		// Base64 데이터를 디코딩하여 output byte[]에 저장
		// 입력 문자 4개를 사용하여 출력 문자 3개를 구성해낸다.
		for (int input_pos = 0, output_pos = 0; input_pos < source.length - 4; input_pos += 4, output_pos += 3) {
			// 데이터의 문자 4개를 디코딩하여 byte 3개를 만드는 작업.
			byte byte1 = decodeTable[source[input_pos]];
			byte byte2 = decodeTable[source[input_pos + 1]];
			byte byte3 = decodeTable[source[input_pos + 2]];
			byte byte4 = decodeTable[source[input_pos + 3]];

			output[output_pos] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
			output[output_pos + 1] = (byte) (((byte3 & 0x3C) >> 2) | (byte2 << 4));
			output[output_pos + 2] = (byte) ((byte4) | (byte3 << 6));
		}

		// Base64 데이터의 끝에 패딩( = )문자가 있는 지 확인하여 있으면
		// 조건에 따라 데이터를 변환(디코딩)한다.
		if (source[source.length - 2] == '=') {
			// 데이터의 문자 2개를 디코딩하여 byte 1개를 만든다.
			byte byte1 = decodeTable[source[source.length - 4]];
			byte byte2 = decodeTable[source[source.length - 3]];
			output[output.length - 1] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
		} else if (source[source.length - 1] == '=') {
			// 데이터의 문자 3개를 디코딩하여 byte 2개를 만드는 작업.
			byte byte1 = decodeTable[source[source.length - 4]];
			byte byte2 = decodeTable[source[source.length - 3]];
			byte byte3 = decodeTable[source[source.length - 2]];
			output[output.length - 2] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
			output[output.length - 1] = (byte) (((byte3 & 0x3C) >> 2) | (byte2 << 4));
		} else {
			// 마지막 문자 4개를 디코딩하여 byte 3개를 만드는 작업.
			byte byte1 = decodeTable[source[source.length - 4]];
			byte byte2 = decodeTable[source[source.length - 3]];
			byte byte3 = decodeTable[source[source.length - 2]];
			byte byte4 = decodeTable[source[source.length - 1]];
			output[output.length - 3] = (byte) (((byte2 & 0x30) >> 4) | (byte1 << 2));
			output[output.length - 2] = (byte) (((byte3 & 0x3C) >> 2) | (byte2 << 4));
			output[output.length - 1] = (byte) ((byte4) | (byte3 << 6));
		}
		if (AsymKeyParameter.flag) {
			JCEUtil.flag = !step;
		}
		return output;
	}

	/**
	 * Method : encode 설 명 : byte 단위로 구성된 source byte[]을 받아서 Base64 인코딩을
	 * 수행하여 byte[]로 반환한다.
	 * 
	 * @param source
	 * @return byte[]
	 */
	public static byte[] encode(byte[] source) {
		// output byte[] 생성
		byte[] output;
		if (source.length % 3 == 0) {
			output = new byte[4 * source.length / 3];
		} else {
			output = new byte[(source.length / 3 + 1) * 4];
		}

		// Base64 데이터를 인코딩하여 output byte[]에 저장
		// 입력 문자 3개를 사용하여 출력 문자 4개를 구성하도록 한다.
		for (int input_pos = 0, output_pos = 0; input_pos < source.length
				/ 3 * 3; input_pos += 3, output_pos += 4) {

			// byte 3개 문자 3개를 4개의 변환된 출력 문자로 변환한다.
			int byte1 = (int) source[input_pos] & 0xff;
			int byte2 = (int) source[input_pos + 1] & 0xff;
			int byte3 = (int) source[input_pos + 2] & 0xff;
			int char1 = (byte1 >>> 2) & 0x3f;
			int char2 = ((byte1 << 4) | (byte2 >>> 4)) & 0x3f;
			int char3 = ((byte2 << 2) | (byte3 >>> 6)) & 0x3f;
			int char4 = byte3 & 0x3f;

			output[output_pos] = encodeTable[char1];
			output[output_pos + 1] = encodeTable[char2];
			output[output_pos + 2] = encodeTable[char3];
			output[output_pos + 3] = encodeTable[char4];
		}

		// Base64 데이터의 인코딩 결과에 패딩( = )문자가 필요한 지 확인하여 필요하면 패딩 문자를
		// 추가한다.
		switch (source.length % 3) {
		case 2:// 입력 문자가 2개인 경우
			// 입력 문자의 byte 2개를 변환하여 문자 3개를 생성한다.
			int byte1 = (int) source[source.length - 2] & 0xff;
			int byte2 = (int) source[source.length - 1] & 0xff;
			int char1 = (byte1 >>> 2) & 0x3f;
			int char2 = ((byte1 << 4) | (byte2 >>> 4)) & 0x3f;
			int char3 = (byte2 << 2) & 0x3f;

			// 생성된 문자 3개에 패딩 문자 1개를 추가한다.
			output[output.length - 4] = encodeTable[char1];
			output[output.length - 3] = encodeTable[char2];
			output[output.length - 2] = encodeTable[char3];
			output[output.length - 1] = '=';
			break;

		case 1:// 입력 문자가 1개인 경우
			// 입력 문자의 byte 1개를 변환하여 문자 2개를 생성한다.
			int b1 = (int) source[source.length - 1] & 0xff;
			int c1 = (b1 >>> 2) & 0x3f;
			int c2 = (b1 << 4) & 0x3f;
			// 생성된 문자 2개에 패딩 문자 2개를 추가한다.
			output[output.length - 4] = encodeTable[c1];
			output[output.length - 3] = encodeTable[c2];
			output[output.length - 2] = '=';
			output[output.length - 1] = '=';
			break;
		}
		return output;
	}
}
