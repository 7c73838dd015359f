/* Stand-in for the Netmera push SDK: the user profile the app sends to the push service. */
package com.netmera;

public class NetmeraUser {
    private String userId;
    private String email;
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
