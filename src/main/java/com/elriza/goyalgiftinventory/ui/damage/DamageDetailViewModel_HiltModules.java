/*
 * Registers DamageDetailViewModel with Hilt's view model lookup in two halves. BindsModule, in the
 * view model component, maps the class key to the instance as a ViewModel. KeyModule, in the
 * activity-retained component, gives the same class key a true value so the key set lists this
 * view model.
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

public final class DamageDetailViewModel_HiltModules {
  private DamageDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DamageDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DamageDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DamageDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
