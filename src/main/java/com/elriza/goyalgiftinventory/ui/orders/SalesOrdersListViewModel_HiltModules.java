/*
 * Registers SalesOrdersListViewModel with Hilt through two Dagger modules. BindsModule is
 * installed in the ViewModel component and puts the injected view model into the HiltViewModelMap
 * under its class key. KeyModule is installed in the activity-retained component and adds the same
 * class key, with the value true, to the key set. The view model is registered only if both
 * entries exist and use the same class key.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SalesOrdersListViewModel_HiltModules {
  private SalesOrdersListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SalesOrdersListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SalesOrdersListViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SalesOrdersListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
