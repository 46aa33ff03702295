package com.elriza.goyalgiftinventory.ui.suppliers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupplierEditViewModel_HiltModules {
  private SupplierEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers SupplierEditViewModel in the ViewModel map under a class key that is resolved
     * lazily.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SupplierEditViewModel.class)
    public abstract ViewModel binds(SupplierEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts the same key in the boolean map. The value is always true, so the key's presence is
     * what counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SupplierEditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
