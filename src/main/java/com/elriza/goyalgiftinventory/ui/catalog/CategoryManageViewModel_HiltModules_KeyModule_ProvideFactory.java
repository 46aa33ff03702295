/*
 * Exposes the CategoryManageViewModel key-set entry as a Factory<Boolean>. get() and provide()
 * both end in KeyModule.provide(), which returns true, and create() hands back one lazily built
 * shared instance from InstanceHolder.
 */
package com.elriza.goyalgiftinventory.ui.catalog;

import dagger.internal.Factory;

public final class CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CategoryManageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
