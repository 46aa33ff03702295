package com.elriza.goyalgiftinventory.ui.suppliers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupplierDetailViewModel_HiltModules {
  private SupplierDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps SupplierDetailViewModel under its class key, loaded lazily, so it can be found in the
     * ViewModel map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SupplierDetailViewModel.class)
    public abstract ViewModel binds(SupplierDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a matching key to the boolean map. The value is constant true, so only presence carries
     * meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SupplierDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
