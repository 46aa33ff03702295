package com.elriza.goyalgiftinventory.ui.orders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SalesOrdersListViewModel_HiltModules {
  private SalesOrdersListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds this view model to the ViewModel multibinding map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SalesOrdersListViewModel.class)
    public abstract ViewModel binds(SalesOrdersListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A key-set entry that only records that this class has a binding. The value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SalesOrdersListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
