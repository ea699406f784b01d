/*
 * Service contract whose single accessor hands out the user-authentication remote port.
 */
package com.cymevan.webserviceclients.otp;

import javax.xml.rpc.Service;

public interface UserAuthenticationService extends Service {
    public UserAuthentication getUserAuc();
}
