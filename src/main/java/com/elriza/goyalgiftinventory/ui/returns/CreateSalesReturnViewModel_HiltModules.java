package com.elriza.goyalgiftinventory.ui.returns;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only a holder for the two modules; the private constructor blocks instantiation.
 */
public final class CreateSalesReturnViewModel_HiltModules {
  private CreateSalesReturnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class. The lazy key delays loading that
     * class until lookup.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreateSalesReturnViewModel.class)
    public abstract ViewModel binds(CreateSalesReturnViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the entry's presence under this class key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreateSalesReturnViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
