package com.elriza.goyalgiftinventory.ui.orders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Groups the modules that register PurchaseOrdersListViewModel under its class key in the view
 * model maps.
 */
public final class PurchaseOrdersListViewModel_HiltModules {
  private PurchaseOrdersListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A presence marker for the class key; its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PurchaseOrdersListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the list view model as a ViewModel under the same key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PurchaseOrdersListViewModel.class)
    public abstract ViewModel binds(PurchaseOrdersListViewModel viewModel);
  }
}
