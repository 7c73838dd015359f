/* Stand-in for the Netmera push SDK: a push service that is never reached; every call is accepted and does nothing. */
package com.netmera;

public class Netmera {
    public static void init(NetmeraConfiguration configuration) {
    }

    public static void enablePopupPresentation() {
    }

    public static void updateUser(NetmeraUser user) {
    }
}
