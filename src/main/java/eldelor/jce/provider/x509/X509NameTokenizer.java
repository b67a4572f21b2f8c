/*
 * Splits a comma-separated distinguished-name string into trimmed components, one per nextToken
 * call. The position field holds where the next scan starts and becomes -1 once the input is used
 * up.
 */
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
		// a comma that is escaped with a backslash or within quotes belongs to the value
		StringBuffer token = new StringBuffer();
		boolean quoted = false;
		int i = this.position;
		for (; i < this.source.length(); i++) {
			char c = this.source.charAt(i);
			// For CN=a\,b, O="x,y" the tokens are CN=a,b and O=x,y, because quote characters are
			// dropped. A backslash at the very end is kept as a literal.
			if (c == '\\' && i + 1 < this.source.length())
				token.append(this.source.charAt(++i));
			else if (c == '"')
				quoted = !quoted;
			else if (c == ',' && !quoted)
				break;
			else
				token.append(c);
		}
		// With a trailing comma, as in a, the next call starts at the end and returns an empty
		// final token.
		this.position = (i < this.source.length()) ? i + 1 : -1;
		return token.toString().trim();
	}
}
