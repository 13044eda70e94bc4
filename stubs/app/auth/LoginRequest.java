// Stand-in for the Facebook SDK's login request (sign-in service, not rebuilt): the permissions asked for.
package app.auth;

import java.util.Set;

public class LoginRequest {

    private Set<String> permissions;

    public LoginRequest(Set<String> permissions) {
        this.permissions = permissions;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }
}
