/*
 * Exposes the true key-set entry for RecordDamageViewModel through get and a static provide, both
 * of which call KeyModule.provide.
 */
package com.elriza.goyalgiftinventory.ui.damage;

import dagger.internal.Factory;

public final class RecordDamageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecordDamageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecordDamageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one shared factory, which create builds on first use.
   */
  private static final class InstanceHolder {
    private static final RecordDamageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordDamageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
