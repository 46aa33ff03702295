/*
 * Registers SupplierEditViewModel for Hilt view model lookup, keyed by its class. BindsModule, in
 * ViewModelComponent, adds the instance to the ViewModel map. KeyModule, in
 * ActivityRetainedComponent, adds the matching key-set entry. The class named in both LazyClassKey
 * annotations must be the same for the view model to be found.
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

public final class SupplierEditViewModel_HiltModules {
  private SupplierEditViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel under the SupplierEditViewModel class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SupplierEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SupplierEditViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SupplierEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in this entry; the constant true is simply the value stored with it.
      return true;
    }
  }
}
