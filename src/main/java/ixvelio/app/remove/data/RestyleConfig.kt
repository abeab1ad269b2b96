package ixvelio.app.remove.data

/** The remote "RESTYLE_IMAGE_CONFIG" value; its fields are read where it is used. */
class RestyleConfig
