/*
 * Makes DamagedStockListViewModel visible to Hilt's view model map. BindsModule, installed in the
 * view model component, binds the instance into the map under its class key, typed as ViewModel.
 * KeyModule, installed in the activity-retained component, maps that same class key to true so the
 * key set contains it.
 */
package com.elriza.goyalgiftinventory.ui.damage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DamagedStockListViewModel_HiltModules {
  private DamagedStockListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DamagedStockListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DamagedStockListViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DamagedStockListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
