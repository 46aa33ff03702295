/*
 * Registers PurchaseOrderDetailViewModel with Hilt's view model lookup. KeyModule adds the class
 * key to the activity-retained component's key set. BindsModule maps that same key to the instance
 * as a ViewModel inside the view model component. Both entries must share this LazyClassKey, or
 * lookup by class will not find the view model.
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

public final class PurchaseOrderDetailViewModel_HiltModules {
  private PurchaseOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PurchaseOrderDetailViewModel.class)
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
    @LazyClassKey(PurchaseOrderDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PurchaseOrderDetailViewModel viewModel);
  }
}
