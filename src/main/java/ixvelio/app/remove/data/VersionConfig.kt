package ixvelio.app.remove.data

/** The remote "VERSION_CONFIG" value; its fields are read where it is used. */
class VersionConfig
