package com.elriza.goyalgiftinventory.ui.damage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DamageDetailViewModel_HiltModules {
  private DamageDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into a map keyed by its class, so a ViewModel lookup by class returns
     * it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DamageDetailViewModel.class)
    public abstract ViewModel binds(DamageDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Entry in the key map for the same class. Its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DamageDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
