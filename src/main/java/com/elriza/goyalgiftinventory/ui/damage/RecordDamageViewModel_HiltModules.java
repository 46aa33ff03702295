/*
 * Registers RecordDamageViewModel with Hilt's view model lookup. BindsModule, in the view model
 * component, puts the instance into the view model map under its class key as a ViewModel.
 * KeyModule, in the activity-retained component, puts that class key into the key set with the
 * value true, so both halves must use the same key.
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

public final class RecordDamageViewModel_HiltModules {
  private RecordDamageViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RecordDamageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecordDamageViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecordDamageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
