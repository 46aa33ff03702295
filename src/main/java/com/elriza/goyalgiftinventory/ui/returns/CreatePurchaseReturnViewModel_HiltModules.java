package com.elriza.goyalgiftinventory.ui.returns;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only a holder for the two modules; the private constructor keeps it from being instantiated.
 */
public final class CreatePurchaseReturnViewModel_HiltModules {
  private CreatePurchaseReturnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class. The lazy key delays loading that
     * class until the entry is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreatePurchaseReturnViewModel.class)
    public abstract ViewModel binds(CreatePurchaseReturnViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the entry's presence under the same class key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreatePurchaseReturnViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
