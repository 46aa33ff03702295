/*
 * Presents KeyModule.provide() for UnitManageViewModel as a Factory<Boolean>. get() boxes the
 * constant true, and create() returns the one instance that the nested InstanceHolder sets up the
 * first time it is touched.
 */
package com.elriza.goyalgiftinventory.ui.catalog;

import dagger.internal.Factory;

public final class UnitManageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnitManageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnitManageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UnitManageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnitManageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
