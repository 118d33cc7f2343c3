#!/usr/bin/env node
/*
 * Stand-in for the backup server BackupService talks to (https://api.backup.example in the app; the
 * system property ralraria.backup.url points the app here, e.g. -Dralraria.backup.url=http://127.0.0.1:3001).
 * Plain Node.js, no packages: `node stubs/backup-server.js [port]` (or PORT=3001; HOST defaults to
 * 127.0.0.1, DATA_FILE to stubs/backup-data/backups.json).
 *
 * It answers only the calls the app makes:
 *   POST /api/backup              body = backup document {userId, deviceName, backupDate, musics,
 *                                 playlists, playlistMusics, ...}: stores it for its userId, replacing
 *                                 the stored one                                   -> {success, message}
 *   POST /api/backup?merge=true   merges it into the stored one: top-level fields from the posted
 *                                 document, then the songs, playlists and playlist links not yet
 *                                 there are added after the stored ones            -> {success, message}
 *   GET  /api/backup?userId=<id>  -> {success: true, data: <document>}, or 404 {success: false, message}
 * A song is the same song when its youtubeUrl is (or, without one, its title and artist); a playlist
 * by its name; a link by playlist name, song title and artist. Every stored document is kept in
 * DATA_FILE (one JSON object keyed by userId), written whole after each change.
 */
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const PORT = Number(process.argv[2] || process.env.PORT || 3001);
const HOST = process.env.HOST || '127.0.0.1';
const DATA_FILE = process.env.DATA_FILE || path.join(__dirname, 'backup-data', 'backups.json');

function load() {
  try {
    return JSON.parse(fs.readFileSync(DATA_FILE, 'utf8'));
  } catch (e) {
    if (e.code === 'ENOENT') return {};
    throw e;
  }
}

function save(all) {
  fs.mkdirSync(path.dirname(DATA_FILE), { recursive: true });
  const tmp = DATA_FILE + '.tmp';
  fs.writeFileSync(tmp, JSON.stringify(all, null, 2));
  fs.renameSync(tmp, DATA_FILE);
}

const songKey = (m) => (m.youtubeUrl ? 'url:' + m.youtubeUrl : 'song:' + m.title + '\u0000' + m.artist);
const linkKey = (l) => l.playlistName + '\u0000' + l.musicTitle + '\u0000' + l.musicArtist;

// Adds to `into` the items of `from` whose key is not in `into` yet; returns how many were added.
function addMissing(into, from, key) {
  const seen = new Set(into.map(key));
  let added = 0;
  for (const item of from) {
    if (!seen.has(key(item))) {
      seen.add(key(item));
      into.push(item);
      added++;
    }
  }
  return added;
}

function merge(stored, posted) {
  const musics = (stored.musics || []).slice();
  const playlists = (stored.playlists || []).slice();
  const links = (stored.playlistMusics || []).slice();
  const addedMusics = addMissing(musics, posted.musics || [], songKey);
  const addedPlaylists = addMissing(playlists, posted.playlists || [], (p) => p.name);
  // New links go after the stored links of their playlist, so that playlist's order is kept.
  const nextPosition = {};
  for (const l of links) nextPosition[l.playlistName] = Math.max(nextPosition[l.playlistName] ?? 0, (l.position ?? -1) + 1);
  const newLinks = [];
  const linkSeen = new Set(links.map(linkKey));
  for (const l of posted.playlistMusics || []) {
    if (linkSeen.has(linkKey(l))) continue;
    linkSeen.add(linkKey(l));
    const position = nextPosition[l.playlistName] ?? 0;
    nextPosition[l.playlistName] = position + 1;
    newLinks.push({ ...l, position });
  }
  const doc = { ...stored, ...posted, musics, playlists, playlistMusics: links.concat(newLinks) };
  return { doc, addedMusics, addedPlaylists, addedLinks: newLinks.length };
}

function sendJson(res, status, body) {
  const text = JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
  res.end(text);
}

function handle(req, res, body) {
  const u = new URL(req.url, 'http://' + (req.headers.host || `localhost:${PORT}`));
  if (u.pathname !== '/api/backup') return sendJson(res, 404, { success: false, message: 'Rota não encontrada' });

  if (req.method === 'GET') {
    const userId = u.searchParams.get('userId');
    const all = load();
    const doc = userId !== null && Object.prototype.hasOwnProperty.call(all, userId) ? all[userId] : undefined;
    if (!doc) return sendJson(res, 404, { success: false, message: 'Nenhum backup encontrado para este usuário' });
    return sendJson(res, 200, { success: true, data: doc });
  }
  if (req.method !== 'POST') return sendJson(res, 405, { success: false, message: 'Método não suportado' });

  let posted;
  try {
    posted = JSON.parse(body);
  } catch (e) {
    return sendJson(res, 400, { success: false, message: 'JSON inválido: ' + e.message });
  }
  if (!posted || typeof posted !== 'object' || typeof posted.userId !== 'string') {
    return sendJson(res, 400, { success: false, message: 'userId ausente' });
  }
  const all = load();
  const stored = Object.prototype.hasOwnProperty.call(all, posted.userId) ? all[posted.userId] : undefined;
  if (u.searchParams.get('merge') === 'true' && stored) {
    const m = merge(stored, posted);
    all[posted.userId] = m.doc;
    save(all);
    return sendJson(res, 200, {
      success: true,
      message: `Backup mesclado: ${m.addedMusics} músicas, ${m.addedPlaylists} playlists e ${m.addedLinks} vínculos novos`,
    });
  }
  all[posted.userId] = posted;
  save(all);
  const n = (posted.musics || []).length;
  const p = (posted.playlists || []).length;
  return sendJson(res, 200, { success: true, message: `Backup salvo: ${n} músicas, ${p} playlists` });
}

http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    try {
      handle(req, res, Buffer.concat(chunks).toString('utf8'));
    } catch (e) {
      console.error(e);
      if (!res.headersSent) sendJson(res, 500, { success: false, message: 'Erro interno: ' + e.message });
    }
    console.log(`${new Date().toISOString()} ${req.method} ${req.url} -> ${res.statusCode}`);
  });
}).listen(PORT, HOST, () => console.log(`Backup stand-in on http://${HOST}:${PORT} (data in ${DATA_FILE})`));
