/*
 * Holds a principal name as a plain string; equality and hashing compare that exact string.
 */
package eldelor.jce.provider.x509;

import java.security.Principal;

public class X509Principal implements Principal {
    private String name;

    public X509Principal(String name) {
        this.name = name;
    }

    public boolean equals(Object obj) {
        // A null name makes equals and hashCode throw NullPointerException.
        if (obj instanceof X509Principal && this.name.equals(((X509Principal) obj).name)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.name.hashCode();
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }
}
