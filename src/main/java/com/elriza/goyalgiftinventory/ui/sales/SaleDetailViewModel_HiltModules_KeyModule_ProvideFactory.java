/*
 * Provides KeyModule's boolean key-set entry as a Dagger Factory. get() delegates through
 * provide() to KeyModule.provide, and create() returns one shared instance.
 */
package com.elriza.goyalgiftinventory.ui.sales;

import dagger.internal.Factory;

public final class SaleDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SaleDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SaleDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialisation builds INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SaleDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
