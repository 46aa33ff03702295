package com.elriza.goyalgiftinventory.ui.payments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddPaymentViewModel_HiltModules {
  private AddPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts AddPaymentViewModel into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddPaymentViewModel.class)
    public abstract ViewModel binds(AddPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Records the class in the key set. The boolean carries nothing beyond presence.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AddPaymentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
