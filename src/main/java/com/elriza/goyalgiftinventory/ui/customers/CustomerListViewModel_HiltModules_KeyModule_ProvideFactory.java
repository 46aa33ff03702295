/*
 * Wraps KeyModule.provide() for CustomerListViewModel as a Factory<Boolean>. get() boxes the
 * constant true, and create() returns one shared instance that InstanceHolder builds only when it
 * is first accessed.
 */
package com.elriza.goyalgiftinventory.ui.customers;

import dagger.internal.Factory;

public final class CustomerListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomerListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomerListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CustomerListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
