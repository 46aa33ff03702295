package com.elriza.goyalgiftinventory.ui.customers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomerListViewModel_HiltModules {
  private CustomerListViewModel_HiltModules() {
  }

  /**
   * Registers this view model's class as a map key. The true value is only a marker; the key is
   * what matters.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomerListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CustomerListViewModel.class)
    public abstract ViewModel binds(CustomerListViewModel viewModel);
  }
}
