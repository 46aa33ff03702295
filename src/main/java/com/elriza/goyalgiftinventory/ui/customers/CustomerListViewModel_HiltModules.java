/*
 * Registers CustomerListViewModel with Hilt through two modules keyed by the same class.
 * KeyModule, installed in the activity-retained component, adds the key with the constant true to
 * mark that a binding exists. BindsModule, installed in the view-model component, binds the
 * constructed view model as a ViewModel under that key.
 */
package com.elriza.goyalgiftinventory.ui.customers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomerListViewModel_HiltModules {
  private CustomerListViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomerListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomerListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustomerListViewModel viewModel);
  }
}
