/*
 * Makes SaleDetailViewModel available through Hilt's view model lookup. BindsModule, in
 * ViewModelComponent, maps the class key to the instance. KeyModule, in ActivityRetainedComponent,
 * adds that key to the key set.
 */
package com.elriza.goyalgiftinventory.ui.sales;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SaleDetailViewModel_HiltModules {
  private SaleDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SaleDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SaleDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SaleDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in this key set, so the returned true is just a marker.
      return true;
    }
  }
}
