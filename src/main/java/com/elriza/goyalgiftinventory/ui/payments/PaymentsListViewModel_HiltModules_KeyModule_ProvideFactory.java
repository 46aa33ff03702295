/*
 * Adapts the payments list KeyModule.provide() to Dagger's Factory<Boolean>. Since that method
 * returns true, get() always returns Boolean.TRUE. create() always gives back the same instance,
 * which the holder class builds lazily on the first call.
 */
package com.elriza.goyalgiftinventory.ui.payments;

import dagger.internal.Factory;

public final class PaymentsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PaymentsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
