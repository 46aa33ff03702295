/*
 * Exposes the sales orders list KeyModule.provide() as a Dagger Factory<Boolean>. That method
 * returns true, so get() always yields Boolean.TRUE. create() hands back one instance, which the
 * holder class builds the first time it is used.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import dagger.internal.Factory;

public final class SalesOrdersListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SalesOrdersListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SalesOrdersListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SalesOrdersListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalesOrdersListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
