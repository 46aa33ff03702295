/*
 * Registers SupplierListViewModel with Hilt's view model lookup under its class key. BindsModule,
 * installed in ViewModelComponent, puts the instance in the ViewModel map. KeyModule, installed in
 * ActivityRetainedComponent, adds the same class key to the key set. Both halves must name the
 * same class.
 */
package com.elriza.goyalgiftinventory.ui.suppliers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupplierListViewModel_HiltModules {
  private SupplierListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as ViewModel in the map under the SupplierListViewModel
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SupplierListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SupplierListViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SupplierListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is just the value paired with the class key in the key set.
      return true;
    }
  }
}
