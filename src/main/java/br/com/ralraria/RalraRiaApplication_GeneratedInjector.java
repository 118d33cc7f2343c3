package br.com.ralraria;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * SingletonC implements this interface, and Hilt_RalraRiaApplication casts the singleton component
 * to it to inject the application.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RalraRiaApplication.class
)
@GeneratedEntryPoint
public interface RalraRiaApplication_GeneratedInjector {
  void injectRalraRiaApplication(RalraRiaApplication ralraRiaApplication);
}
