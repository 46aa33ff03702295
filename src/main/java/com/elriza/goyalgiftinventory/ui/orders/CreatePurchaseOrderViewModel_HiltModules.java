/*
 * Registers CreatePurchaseOrderViewModel with Hilt's view model lookup in two halves. KeyModule
 * adds the class key to the key set held by the activity-retained component. BindsModule maps the
 * same class key to the concrete instance as a ViewModel inside the view model component. Both
 * halves use the same LazyClassKey, and the view model is found only when the key appears in both.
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

public final class CreatePurchaseOrderViewModel_HiltModules {
  private CreatePurchaseOrderViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatePurchaseOrderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreatePurchaseOrderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreatePurchaseOrderViewModel viewModel);
  }
}
