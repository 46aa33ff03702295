package com.elriza.goyalgiftinventory.ui.sales;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only a holder for the two modules; the private constructor blocks instantiation.
 */
public final class CreateSaleViewModel_HiltModules {
  private CreateSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class. The lazy key delays loading the
     * class until lookup.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreateSaleViewModel.class)
    public abstract ViewModel binds(CreateSaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the entry's presence under this key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreateSaleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
