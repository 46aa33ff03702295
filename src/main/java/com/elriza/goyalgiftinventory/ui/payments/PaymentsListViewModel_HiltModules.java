package com.elriza.goyalgiftinventory.ui.payments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentsListViewModel_HiltModules {
  private PaymentsListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds PaymentsListViewModel into the ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PaymentsListViewModel.class)
    public abstract ViewModel binds(PaymentsListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A key-set marker for this class. Its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaymentsListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
