/*
 * Supplies the boolean key-set entry for DamageDetailViewModel: get and the static provide both
 * delegate to KeyModule.provide, which returns true.
 */
package com.elriza.goyalgiftinventory.ui.damage;

import dagger.internal.Factory;

public final class DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DamageDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class defers creating the single shared factory until create first reads it.
   */
  private static final class InstanceHolder {
    private static final DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
