/*
 * Turns the product edit KeyModule.provide() into a Dagger Factory<Boolean>. That method returns
 * true, so get() always produces Boolean.TRUE. create() returns one shared instance, lazily built
 * by the holder class.
 */
package com.elriza.goyalgiftinventory.ui.products;

import dagger.internal.Factory;

public final class ProductEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProductEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
