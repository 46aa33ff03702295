/*
 * Returns the true key-set value for DamagedStockListViewModel. Both get and provide forward to
 * KeyModule.provide, so that value comes from one place only.
 */
package com.elriza.goyalgiftinventory.ui.damage;

import dagger.internal.Factory;

public final class DamagedStockListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DamagedStockListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DamagedStockListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This lazily created single instance is built the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final DamagedStockListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DamagedStockListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
