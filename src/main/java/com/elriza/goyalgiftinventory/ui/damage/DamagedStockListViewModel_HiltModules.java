package com.elriza.goyalgiftinventory.ui.damage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DamagedStockListViewModel_HiltModules {
  private DamagedStockListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key. A second binding under the
     * same key would clash.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DamagedStockListViewModel.class)
    public abstract ViewModel binds(DamagedStockListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Companion entry in the key map, with the constant value true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DamagedStockListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
