package br.com.ralraria;

import dagger.hilt.internal.aggregatedroot.codegen._br_com_ralraria_BaixaSomApplication;
import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityRetainedComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_FragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ServiceComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewModelComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewWithFragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_FragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ServiceComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewModelComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_components_SingletonComponent;

import cursor.CursorUtil;
import viewmodel.ViewModelAggregatedDeps;
import service.ServiceAggregatedDeps;
import activity.ActivityAggregatedDeps;
import fragment.FragmentAggregatedDeps;
import column.ColumnIndexUtil;

/**
 * Describes the Hilt component tree rooted at RalraRiaApplication: the root, every component and
 * builder definition, and the aggregated dependency classes. RalraRiaApplication_HiltComponents
 * declares that same tree, so a component, builder or module added or removed there must be
 * reflected here too, or the two descriptions will disagree.
 */
@ComponentTreeDeps(
    rootDeps = _br_com_ralraria_BaixaSomApplication.class,
    defineComponentDeps = {
      _dagger_hilt_android_components_ActivityComponent.class,
      _dagger_hilt_android_components_ActivityRetainedComponent.class,
      _dagger_hilt_android_components_FragmentComponent.class,
      _dagger_hilt_android_components_ServiceComponent.class,
      _dagger_hilt_android_components_ViewComponent.class,
      _dagger_hilt_android_components_ViewModelComponent.class,
      _dagger_hilt_android_components_ViewWithFragmentComponent.class,
      _dagger_hilt_android_internal_builders_ActivityComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder.class,
      _dagger_hilt_android_internal_builders_FragmentComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ServiceComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ViewComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ViewModelComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder.class,
      _dagger_hilt_components_SingletonComponent.class
    },
    aggregatedDeps = {
      CursorUtil.class,
      ViewModelAggregatedDeps.class,
      ServiceAggregatedDeps.class,
      ActivityAggregatedDeps.class,
      FragmentAggregatedDeps.class,
      ColumnIndexUtil.class,
      CursorUtil.class,
      ViewModelAggregatedDeps.class,
      ServiceAggregatedDeps.class,
      ActivityAggregatedDeps.class,
      FragmentAggregatedDeps.class,
      ColumnIndexUtil.class,
      CursorUtil.class,
      ViewModelAggregatedDeps.class,
      ServiceAggregatedDeps.class,
      ActivityAggregatedDeps.class,
      FragmentAggregatedDeps.class,
      ColumnIndexUtil.class,
      CursorUtil.class,
      ViewModelAggregatedDeps.class,
      ServiceAggregatedDeps.class,
      ActivityAggregatedDeps.class,
      FragmentAggregatedDeps.class,
      ColumnIndexUtil.class,
      CursorUtil.class,
      ViewModelAggregatedDeps.class,
      ServiceAggregatedDeps.class,
      ActivityAggregatedDeps.class,
      FragmentAggregatedDeps.class,
      ColumnIndexUtil.class,
      CursorUtil.class,
      ViewModelAggregatedDeps.class,
      ServiceAggregatedDeps.class,
      ActivityAggregatedDeps.class,
      FragmentAggregatedDeps.class,
      ColumnIndexUtil.class,
      CursorUtil.class,
      ViewModelAggregatedDeps.class,
      ServiceAggregatedDeps.class
    }
)
public final class RalraRiaApplication_ComponentTreeDeps {}
