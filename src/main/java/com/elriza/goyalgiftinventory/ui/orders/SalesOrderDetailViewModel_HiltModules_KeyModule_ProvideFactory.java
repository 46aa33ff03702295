/*
 * Wraps KeyModule.provide() from the sales order detail view model's Hilt modules as a Dagger
 * Factory<Boolean>. Both get() and the static provide() forward to that method, and create()
 * returns one shared, stateless instance that the nested holder class builds the first time
 * create() is called.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import dagger.internal.Factory;

public final class SalesOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SalesOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SalesOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SalesOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalesOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
