package com.elriza.goyalgiftinventory.ui.orders;

import dagger.internal.Factory;

/**
 * A stateless factory for the key-map entry, so a single shared instance is sufficient.
 */
public final class ReorderSuggestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReorderSuggestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReorderSuggestionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and class initialisation
   * guarantees thread safety.
   */
  private static final class InstanceHolder {
    private static final ReorderSuggestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReorderSuggestionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
