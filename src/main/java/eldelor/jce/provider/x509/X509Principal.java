package eldelor.jce.provider.x509;

import java.security.Principal;

public class X509Principal implements Principal {
    private String name;

    public X509Principal(String name) {
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (this.name.equals(obj)) {
            return true;
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }
}
