package ixvelio.app.remove.network.model

/** The public IP lookup answer (https://ipinfo.io/json); nothing reads its fields yet. */
class IpInfoModel
