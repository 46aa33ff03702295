/*
 * Turns KeyModule.provide() into a Dagger Factory of Boolean; create() returns one shared
 * instance, and get() yields a boxed true.
 */
package com.elriza.goyalgiftinventory.ui.reports;

import dagger.internal.Factory;

public final class ExportDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the instance lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ExportDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
