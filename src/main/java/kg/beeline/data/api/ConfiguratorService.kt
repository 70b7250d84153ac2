package kg.beeline.data.api

/**
 * The configurator API; the app calls none of its methods.
 */
interface ConfiguratorService
