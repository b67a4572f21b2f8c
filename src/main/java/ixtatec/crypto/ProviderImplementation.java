/*
 * Pairs an implementation object with the Provider that supplied it; SecretKeyFactory casts
 * getObject to SecretKeyFactorySpi and keeps getProvider as its own provider.
 */
package ixtatec.crypto;

import java.security.Provider;

class ProviderImplementation {

  Object object;
  Provider provider;


  ProviderImplementation( Object object, Provider provider ) {

    this.object = object;
    this.provider = provider;
  }


  Object getObject() {
      return object;
  }


  Provider getProvider() {
      return provider;
  }
}
