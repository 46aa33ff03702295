package com.elriza.goyalgiftinventory.ui.damage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecordDamageViewModel_HiltModules {
  private RecordDamageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the ViewModel map by class key, so a lookup by class resolves to
     * this binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RecordDamageViewModel.class)
    public abstract ViewModel binds(RecordDamageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key-map entry for the same class. Its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RecordDamageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
